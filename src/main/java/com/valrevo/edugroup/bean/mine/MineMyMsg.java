/*
 * Adds no fields or methods, so it behaves exactly like HttpBaseBean.
 */
package com.valrevo.edugroup.bean.mine;

import com.valrevo.edugroup.bean.HttpBaseBean;

public class MineMyMsg extends HttpBaseBean {
}
