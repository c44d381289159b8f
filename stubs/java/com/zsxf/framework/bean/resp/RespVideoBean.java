// Stand-in for the maker's framework (com.zsxf.framework): video list answer.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.VideoInfoBean;
import java.util.List;

public class RespVideoBean extends RespCommon {
    private int total;
    private List<VideoInfoBean> rows;

    public List<VideoInfoBean> getRows() { return rows; }
}
