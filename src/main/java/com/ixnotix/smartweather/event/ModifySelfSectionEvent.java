/*
 * Carries the user's changed channel list to subscribers; the list is stored as passed and
 * returned by getBean.
 */
package com.ixnotix.smartweather.event;

import com.ixnotix.smartweather.api.model.bean.IndexBean;

import java.util.List;

/**
 * The user's own channel list after it changed.
 */
public class ModifySelfSectionEvent {

    private List<IndexBean.SectionBean> bean;

    public ModifySelfSectionEvent(List<IndexBean.SectionBean> bean) {
        this.bean = bean;
    }

    public List<IndexBean.SectionBean> getBean() {
        return bean;
    }
}
