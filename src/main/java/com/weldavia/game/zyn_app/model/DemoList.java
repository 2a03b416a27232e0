/*
 * Holds a list of DemoBean entries, each with two image strings and an int counter starting at 0.
 * All fields are public, so code can read or change them directly, bypassing the accessors.
 */
package com.weldavia.game.zyn_app.model;

import java.util.List;

public class DemoList {
    public List<DemoBean> demoBeanList;

    public List<DemoBean> getDemoBeanList() {
        return demoBeanList;
    }

    public void setDemoBeanList(List<DemoBean> demoBeanList) {
        this.demoBeanList = demoBeanList;
    }

    public static class DemoBean {
        public String img;
        public String img_f;
        /**
         * A primitive int, so it is never null and reads 0 until set.
         */
        public int i = 0;

        public int getI() {
            return i;
        }

        public String getImg() {
            return img;
        }

        public String getImg_f() {
            return img_f;
        }

        public void setI(int i) {
            this.i = i;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImg_f(String img_f) {
            this.img_f = img_f;
        }
    }
}
