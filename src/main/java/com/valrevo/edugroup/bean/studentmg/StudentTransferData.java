/*
 * Holds a response extending HttpBaseBean whose data wraps one page of class-transfer records with
 * its paging counters; Lombok generates accessors, and equals and hashCode include the
 * HttpBaseBean fields.
 */
package com.valrevo.edugroup.bean.studentmg;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@Data
@ToString
public class StudentTransferData extends HttpBaseBean {
    public TransferInfo data;

    /**
     * TransferInfo and Transfer are non-static inner classes, so each instance keeps a reference
     * to an enclosing StudentTransferData.
     */
    @Data
    @ToString
    public class TransferInfo {
        public List<Transfer> data;
        public int totalCount;
        public int currentPage;
        public int pageSize;
        public int totalPage;
        public int offset;
    }

    @Data
    @ToString
    public class Transfer {
        public String id;
        public String stuId;
        public String fromClassId;
        public String fromClassName;
        public int fromClassTimesRemain;
        public int fromClassTimesCost;
        public String toClassId;
        public String toClassName;
        public String optionName;
        public String transferDate;
        public int toClassTimesRemain;
    }
}
