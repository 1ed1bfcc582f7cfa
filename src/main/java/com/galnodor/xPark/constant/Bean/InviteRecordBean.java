/*
 * Holds one page of invitation records as a list of nested ListBean entries, plus flags for
 * whether a page exists before and after it. Unlike the fee and order pages it carries no page
 * number, so the page's position is known only through the two flags.
 */
package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 邀请记录: one page of the people the user invited.
 */
public class InviteRecordBean {
    private List<ListBean> list;
    private boolean previousPage;    //是否有上一页
    private boolean nextPage;    //是否有下一页

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public boolean isPreviousPage() {
        return previousPage;
    }

    public void setPreviousPage(boolean previousPage) {
        this.previousPage = previousPage;
    }

    public boolean isNextPage() {
        return nextPage;
    }

    public void setNextPage(boolean nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * One invitation; inviteState 1 means the invitee registered.
     */
    public static class ListBean {
        private String tophone;    //被邀请手机号
        /**
         * Kept as text rather than epoch ms like the fee times, so it is shown or parsed as a
         * string.
         */
        private String inviteTime;    //邀请时间
        /**
         * Left unset it is 0, which is not 1, so the invitee reads as not registered.
         */
        private int inviteState;    //邀请状态

        public String getTophone() {
            return tophone;
        }

        public void setTophone(String tophone) {
            this.tophone = tophone;
        }

        public String getInviteTime() {
            return inviteTime;
        }

        public void setInviteTime(String inviteTime) {
            this.inviteTime = inviteTime;
        }

        public int getInviteState() {
            return inviteState;
        }

        public void setInviteState(int inviteState) {
            this.inviteState = inviteState;
        }
    }
}
