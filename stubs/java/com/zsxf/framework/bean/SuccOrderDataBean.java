// Stand-in for the maker's framework (com.zsxf.framework): paid order list answer.
package com.zsxf.framework.bean;

import java.util.List;

public class SuccOrderDataBean extends RespCommon {
    private int total;
    private List<SuccOrderBean> rows;

    public List<SuccOrderBean> getRows() { return rows; }
}
