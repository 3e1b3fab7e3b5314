/*
 * Stores six coordinate arrays, a left and a right position for each of three things: the oil
 * barrel, the car centre and the car area's container. Each array is set and read separately and
 * kept by reference without a length check. Each is null until it is set.
 */
package com.belvitia.lelteacher.bean.game;

public class RunCarLocal {
    /**
     * 油桶左边的位置
     */
    private int[] oilLeftLocal;

    /**
     * 油桶右边的位置
     */
    private int[] oilRightLocal;

    /**
     * 车子的中心位置左边的位置
     */
    private int[] carLeftLocal;

    /**
     * 车子的中心位置右边的位置
     */
    private int[] carRightLocal;

    /**
     * 车子区域的容器左边位置
     */
    private int[] rlcarLeftLocal;

    /**
     * 车子区域的容器右边位置
     */
    private int[] rlcarRightLocal;

    /**
     * The rlcar pair belongs to the container, not to the car-centre pair whose getters follow.
     */
    public int[] getRlcarLeftLocal() {
        return rlcarLeftLocal;
    }

    public void setRlcarLeftLocal(int[] rlcarLeftLocal) {
        this.rlcarLeftLocal = rlcarLeftLocal;
    }

    public int[] getRlcarRightLocal() {
        return rlcarRightLocal;
    }

    public void setRlcarRightLocal(int[] rlcarRightLocal) {
        this.rlcarRightLocal = rlcarRightLocal;
    }

    public int[] getCarLeftLocal() {
        return carLeftLocal;
    }

    public void setCarLeftLocal(int[] carLeftLocal) {
        this.carLeftLocal = carLeftLocal;
    }

    public int[] getCarRightLocal() {
        return carRightLocal;
    }

    public void setCarRightLocal(int[] carRightLocal) {
        this.carRightLocal = carRightLocal;
    }

    public int[] getOilLeftLocal() {
        return oilLeftLocal;
    }

    public void setOilLeftLocal(int[] oilLeftLocal) {
        this.oilLeftLocal = oilLeftLocal;
    }

    public int[] getOilRightLocal() {
        return oilRightLocal;
    }

    /**
     * The left and right positions are set separately, so either one can be left null.
     */
    public void setOilRightLocal(int[] oilRightLocal) {
        this.oilRightLocal = oilRightLocal;
    }
}
