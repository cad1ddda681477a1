/*
 * Immutable init parameters made with Builder; build copies the builder's current values, so later
 * changes to the builder leave already-built params alone.
 */
package com.m3839.sdk.single;

/**
 * 防沉迷初始化参数
 */
public final class UnionFcmParam {

    private final String gameId;
    private final int orientation;

    private UnionFcmParam(Builder builder) {
        this.gameId = builder.gameId;
        this.orientation = builder.orientation;
    }

    public String getGameId() {
        return gameId;
    }

    public int getOrientation() {
        return orientation;
    }

    public static final class Builder {

        /**
         * Unset fields build as null for gameId and 0 for orientation.
         */
        private String gameId;
        private int orientation;

        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public UnionFcmParam build() {
            return new UnionFcmParam(this);
        }
    }
}
