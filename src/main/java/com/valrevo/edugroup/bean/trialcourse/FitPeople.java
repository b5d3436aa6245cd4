package com.valrevo.edugroup.bean.trialcourse;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class FitPeople {
    private String name;
    private boolean select;
}
