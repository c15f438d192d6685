/*
 * Holds a six-cell grid, left and right by top, center and bottom, where each cell carries a value
 * string and a title string, each with its own getter and setter.
 */
package com.ixvoro.models;

public class ShotZoneModel {

	/**
	 * Values are strings rather than numbers, so they are stored as given and any number
	 * formatting or percent sign must be added before the setter is called.
	 */
	String leftTopValue, leftTopTitle, rightTopValue, rightTopTitle;
	/**
	 * Each value has a matching title field; the two are set independently, so a caller filling a
	 * cell must set both or the other stays null.
	 */
	String leftCenterValue, leftCenterTitle, rightCenterValue,
			rightCenterTitle;
	/**
	 * Like the other rows, every field here is null until set, and getters return null rather than
	 * an empty string for unset cells.
	 */
	String leftBottomValue, leftBottomTitle, rightBottomValue, rightBottomTitle;

	public String getLeftTopValue() {
		return leftTopValue;
	}

	public void setLeftTopValue(String leftTopValue) {
		this.leftTopValue = leftTopValue;
	}

	public String getLeftTopTitle() {
		return leftTopTitle;
	}

	public void setLeftTopTitle(String leftTopTitle) {
		this.leftTopTitle = leftTopTitle;
	}

	public String getLeftCenterValue() {
		return leftCenterValue;
	}

	public void setLeftCenterValue(String leftCenterValue) {
		this.leftCenterValue = leftCenterValue;
	}

	public String getLeftCenterTitle() {
		return leftCenterTitle;
	}

	public void setLeftCenterTitle(String leftCenterTitle) {
		this.leftCenterTitle = leftCenterTitle;
	}

	public String getLeftBottomValue() {
		return leftBottomValue;
	}

	public void setLeftBottomValue(String leftBottomValue) {
		this.leftBottomValue = leftBottomValue;
	}

	public String getLeftBottomTitle() {
		return leftBottomTitle;
	}

	public void setLeftBottomTitle(String leftBottomTitle) {
		this.leftBottomTitle = leftBottomTitle;
	}

	public String getRightTopValue() {
		return rightTopValue;
	}

	public void setRightTopValue(String rightTopValue) {
		this.rightTopValue = rightTopValue;
	}

	public String getRightTopTitle() {
		return rightTopTitle;
	}

	public void setRightTopTitle(String rightTopTitle) {
		this.rightTopTitle = rightTopTitle;
	}

	public String getRightCenterValue() {
		return rightCenterValue;
	}

	public void setRightCenterValue(String rightCenterValue) {
		this.rightCenterValue = rightCenterValue;
	}

	public String getRightCenterTitle() {
		return rightCenterTitle;
	}

	public void setRightCenterTitle(String rightCenterTitle) {
		this.rightCenterTitle = rightCenterTitle;
	}

	public String getRightBottomValue() {
		return rightBottomValue;
	}

	public void setRightBottomValue(String rightBottomValue) {
		this.rightBottomValue = rightBottomValue;
	}

	public String getRightBottomTitle() {
		return rightBottomTitle;
	}

	public void setRightBottomTitle(String rightBottomTitle) {
		this.rightBottomTitle = rightBottomTitle;
	}

}
