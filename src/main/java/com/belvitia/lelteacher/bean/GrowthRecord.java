/*
 * Holds one posted entry: text content, an optional video path, image paths, a like count, the
 * names of those who liked it, an operator value, and two int fields, isMyLiked and isMyPublish.
 * It has only accessors and no derived values.
 */
package com.belvitia.lelteacher.bean;

import java.util.List;

public class GrowthRecord {

	private String className;
	private String content;
	/**
	 * isMyLiked and isMyPublish are ints rather than booleans, so an unset value reads as 0 and
	 * any other number is stored unchecked.
	 */
	private int isMyLiked;
	private int isMyPublish;
	private String kidsGuid;
	/**
	 * The count is stored separately from likedNames, so it need not match that list's size.
	 * Nothing recomputes one from the other.
	 */
	private int likedCount;
	/**
	 * The time is kept as a String in whatever format it was given. No parsing or validation
	 * happens here.
	 */
	private String operatorTime;
	private String videoPath;
	/**
	 * Both lists are kept as the given reference and are null until set, so code that iterates
	 * them must handle null.
	 */
	private List<String> likedNames;
	private List<String> imgPaths;
	private String kidsOperator;
	public String getKidsOperator() {
		return kidsOperator;
	}

	public void setKidsOperator(String kidsOperator) {
		this.kidsOperator = kidsOperator;
	}

	public List<String> getImgPaths() {
		return imgPaths;
	}

	public void setImgPaths(List<String> imgPaths) {
		this.imgPaths = imgPaths;
	}

	public List<String> getLikedNames() {
		return likedNames;
	}

	public void setLikedNames(List<String> likedNames) {
		this.likedNames = likedNames;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getIsMyLiked() {
		return isMyLiked;
	}

	public void setIsMyLiked(int isMyLiked) {
		this.isMyLiked = isMyLiked;
	}

	public int getIsMyPublish() {
		return isMyPublish;
	}

	public void setIsMyPublish(int isMyPublish) {
		this.isMyPublish = isMyPublish;
	}

	public String getKidsGuid() {
		return kidsGuid;
	}

	public void setKidsGuid(String kidsGuid) {
		this.kidsGuid = kidsGuid;
	}

	public int getLikedCount() {
		return likedCount;
	}

	public void setLikedCount(int likedCount) {
		this.likedCount = likedCount;
	}

	public String getOperatorTime() {
		return operatorTime;
	}

	public void setOperatorTime(String operatorTime) {
		this.operatorTime = operatorTime;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}
}
