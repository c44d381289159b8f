/*
 * Response with a top-level code, msg and data. The data object holds its own code, an itemsId and
 * a list of items, each with itemsId, title and picture. Only getters are public, the codes and
 * msg have none, and getData and getDataList return null until set.
 */
package com.lansario.newword2.http.response;

import java.util.List;

/**
 * 广告位内容列表返回，data.itemsId 为视频分类
 */
public class AdCodeListResp {
    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String itemsId;
        private List<DataListBean> dataList;

        public String getItemsId() {
            return itemsId;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }
    }

    public static class DataListBean {
        private String itemsId;
        private String title;
        private String picture;

        public String getItemsId() {
            return itemsId;
        }

        public String getTitle() {
            return title;
        }

        public String getPicture() {
            return picture;
        }
    }
}
