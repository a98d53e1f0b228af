/*
 * Wraps a list of KnowResultBean items; the list is null until setKnowResultBeans is called.
 */
package com.uh.hospital.bean;

import java.util.List;

public class KnowResult {

    private List<KnowResultBean> knowResultBeans;

    public List<KnowResultBean> getKnowResultBeans() {
        return knowResultBeans;
    }

    public void setKnowResultBeans(List<KnowResultBean> knowResultBeans) {
        this.knowResultBeans = knowResultBeans;
    }



}
