/*
 * Holds one part as six text fields: designator and pattern come from the BOM file, and layer, X,
 * Y and rotation come from the CPL file. Every field starts as the literal text "null", which a
 * BOM entry keeps when no placement row matches it, so Comparison's equals calls find text rather
 * than a Java null in an unset field.
 */
package com.jalrivik.Comparison.BOM;

public class Component {
	/**
	 * Coordinates and rotation stay text, so values are compared exactly as they are written in
	 * the files.
	 */
	private String refDes = "null";
	private String patternName = "null";
	private String layer = "null";
	private String locationX = "null";
	private String locationY = "null";
	private String Rotation = "null";

	public Component() {
	}

	public Component(String refDes, String patternName, String layer,
			String locationX, String locationY, String Rotation) {
		super();
		this.refDes = refDes;
		this.patternName = patternName;
		this.layer = layer;
		this.locationX = locationX;
		this.locationY = locationY;
		this.Rotation = Rotation;
	}

	public String getRefDes() {
		return refDes;
	}

	public void setRefDes(String refDes) {
		this.refDes = refDes;
	}

	public String getPatternName() {
		return patternName;
	}

	public void setPatternName(String patternName) {
		this.patternName = patternName;
	}

	public String getLayer() {
		return layer;
	}

	public void setLayer(String layer) {
		this.layer = layer;
	}

	public String getLocationX() {
		return locationX;
	}

	public void setLocationX(String locationX) {
		this.locationX = locationX;
	}

	public String getLocationY() {
		return locationY;
	}

	public void setLocationY(String locationY) {
		this.locationY = locationY;
	}

	public String getRotation() {
		return Rotation;
	}

	public void setRotation(String Rotation) {
		this.Rotation = Rotation;
	}
}
