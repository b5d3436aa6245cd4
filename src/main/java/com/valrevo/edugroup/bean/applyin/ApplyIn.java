/*
 * Response type with no fields of its own; Lombok's equality and hash include the inherited code
 * and msg through callSuper.
 */
package com.valrevo.edugroup.bean.applyin;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ApplyIn extends HttpBaseBean {
}
