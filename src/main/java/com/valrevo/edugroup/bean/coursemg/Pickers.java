/*
 * Empty class; with no fields, Lombok's @Data has only equals, hashCode and toString to generate.
 */
package com.valrevo.edugroup.bean.coursemg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class Pickers {
}
