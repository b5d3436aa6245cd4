/*
 * Wraps a count response. Lombok generates accessors, toString, and an equals/hashCode that also
 * include HttpBaseBean's fields.
 */
package com.valrevo.edugroup.bean.staffmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class ClassCount extends HttpBaseBean{

    /**
     * data : {"classCount":6}
     */

    public ClassCounts data;

    /**
     * Inner class, so each instance is bound to an enclosing ClassCount.
     */
    @Data
    @ToString
    public class ClassCounts
    {
        /**
         * classCount : 6
         */

        public int classCount;
    }
}
