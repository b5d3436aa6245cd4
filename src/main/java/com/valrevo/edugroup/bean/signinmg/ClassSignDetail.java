package com.valrevo.edugroup.bean.signinmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
public class ClassSignDetail extends HttpBaseBean {
    private Data data;

    @lombok.Data
    public static class Consumes {
        private int number;
        private ArrayList<Infos> infos;
    }

    @lombok.Data
    public static class Data {
        private Consumes consumes;
        private NotConsumes notConsumes;
        private Leaves leaves;
    }

    @lombok.Data
    public static class Infos {
        private String studentAvatar;
        private String name;
        private int recordsType;
        private String date;
        private String teacher;
    }

    @lombok.Data
    public static class Leaves {
        private int number;
        private ArrayList<Infos> infos;
    }

    @lombok.Data
    public static class NotConsumes {
        private int number;
        private ArrayList<Infos> infos;
    }
}
