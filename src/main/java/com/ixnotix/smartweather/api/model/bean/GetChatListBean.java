/*
 * Chat history reply: a list of messages, each a multi-type row whose item type picks a left or
 * right bubble.
 */
package com.ixnotix.smartweather.api.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Reply of getChatList.
 */
public class GetChatListBean {

    /**
     * Null when the reply has no list key, not an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A chat message: type "1" text, "2" image URL; is_admin "1" for the service side.
     */
    public static class ListBean implements MultiItemEntity {

        private String message;
        private String create_time;
        private String type;
        private String is_admin;

        public boolean isText() {
            // True only for exactly "1"; null, "2" or any other value counts as not text. Calling
            // equals on the literal avoids a null check.
            return "1".equals(type);
        }

        public boolean isAdmin() {
            return "1".equals(is_admin);
        }

        /**
         * 1 = left (service) bubble, 0 = right (own) bubble.
         */
        @Override
        public int getItemType() {
            // For example, is_admin "1" gives 1, while null or "0" gives 0, so messages without
            // the flag show as own bubbles.
            return isAdmin() ? 1 : 0;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_admin() {
            return is_admin;
        }

        public void setIs_admin(String is_admin) {
            this.is_admin = is_admin;
        }
    }
}
