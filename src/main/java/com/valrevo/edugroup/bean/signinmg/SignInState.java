package com.valrevo.edugroup.bean.signinmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SignInState {

    @Data
    public static class StateInfo {
    }
}
