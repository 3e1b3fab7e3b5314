/*
 * Holds a ranking list of GameRank entries along with the caller's own current position and the
 * ranking value that goes with it.
 */
package com.belvitia.lelteacher.bean.game;

import java.util.List;

public class GameRegion {

    /**
     * 游戏排行
     */
    private List<GameRank> gameRank;

    /**
     * 我的当前的排行
     */
    private int myCurrentRanking;

    /**
     * 排行榜的积分或者用时
     */
    private int rankScoreOrUseTime;

    public List<GameRank> getGameRank() {
        return gameRank;
    }

    public void setGameRank(List<GameRank> gameRank) {
        this.gameRank = gameRank;
    }

    public int getMyCurrentRanking() {
        return myCurrentRanking;
    }

    public void setMyCurrentRanking(int myCurrentRanking) {
        this.myCurrentRanking = myCurrentRanking;
    }

    /**
     * As in BestRecord, this single int may mean a score or a time used, and nothing here records
     * which.
     */
    public int getRankScoreOrUseTime() {
        return rankScoreOrUseTime;
    }

    public void setRankScoreOrUseTime(int rankScoreOrUseTime) {
        this.rankScoreOrUseTime = rankScoreOrUseTime;
    }
}
