/*
 * Reports a finished game as three ints: a count, a game type code and a time used, each 0 until
 * it is set.
 */
package com.belvitia.lelteacher.bean.game;

public class GameResult {

    /**
     * 游戏结果
     */
    private int count;

    /**
     * 游戏的类型
     */
    private int gameType;

    /**
     * 用时
     */
    private int useTime;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }
}
