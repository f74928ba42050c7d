/*
 * Maps the update-detail reply: the update sits under "track" with its own values plus the lists
 * of "useful" marks and comments. Every class here has getters only, so the values come from
 * parsing the reply. Only the two innermost classes are Serializable; the outer class and
 * TrackBean are not.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一条疗效与药效持续更新的详情 (m/trackList): {"track":{..., "usefuls":[...], "comments":[...]}}.
 * CommentsBean/UsefulsBean 也用在健康锦囊详情 (HealthSilkBagDetailBean) 里, 那里要可序列化
 */
public class ContinuUpdateDetailBean {

    private TrackBean track;

    public TrackBean getTrack() {
        return track;
    }

    /**
     * 字段和 DiseaseDetailBean.TrackListBean 一样: effect 1-4, isSideEffect 1 无 2 有,
     * degree 不良反应程度 1-3, freshTime/updateTime 毫秒, imgs 以 ";" 分隔
     */
    public static class TrackBean {
        private int id;
        private int diseaseId;
        private int effect;
        private int isSideEffect;
        private int degree;
        private String description;
        private String badDescription;
        /**
         * This is a boxed Long, so it is null when unset, while updateTime is a primitive that
         * holds 0. Unboxing getFreshTime() on null throws NullPointerException.
         */
        private Long freshTime;
        private long updateTime;
        /**
         * With imgs set to "a.jpg;b.jpg", the update has two images.
         */
        private String imgs;
        /**
         * No empty list is created here, so usefuls and comments stay null unless the parsed reply
         * fills them.
         */
        private List<UsefulsBean> usefuls;
        private List<CommentsBean> comments;

        public int getId() {
            return id;
        }

        public int getDiseaseId() {
            return diseaseId;
        }

        public int getEffect() {
            return effect;
        }

        public int getIsSideEffect() {
            return isSideEffect;
        }

        public int getDegree() {
            return degree;
        }

        public String getDescription() {
            return description;
        }

        public String getBadDescription() {
            return badDescription;
        }

        public Long getFreshTime() {
            return freshTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getImgs() {
            return imgs;
        }

        public List<UsefulsBean> getUsefuls() {
            return usefuls;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        /**
         * 评论: replyId/replayName 是写评论的人, customerName 是被回复的人 (直接评论时为空)
         */
        public static class CommentsBean implements Serializable {
            private int id;
            /**
             * replyId is a String while UsefulsBean.useId is an int, so comparing either one with
             * a user id needs a conversion on one side.
             */
            private String replyId;
            private String replayName;
            private String customerName;
            private String content;

            public int getId() {
                return id;
            }

            public String getReplyId() {
                return replyId;
            }

            public String getReplayName() {
                return replayName;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * "有用": useId/useName 是点有用的用户, id 是这条有用记录 (取消时回传)
         */
        public static class UsefulsBean implements Serializable {
            /**
             * This record id, not useId, identifies the mark when it is removed.
             */
            private int id;
            private int useId;
            private String useName;

            public int getId() {
                return id;
            }

            public int getUseId() {
                return useId;
            }

            public String getUseName() {
                return useName;
            }
        }
    }
}
