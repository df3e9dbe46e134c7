/*
 * Reads a BOM text file and a CPL placement text file into one list of Component entries; both are
 * split on ';' and have double quotes stripped. importBom fills each entry's RefDes and
 * PatternName and leaves the other four fields as the text "null". importCpl then looks up each
 * placement row by RefDes and replaces the matching entries with copies that carry layer, X, Y and
 * rotation. Both passes share the bom list, so the BOM pass must run first, as importData does,
 * and CPL rows with no BOM match change nothing.
 */
package com.jalrivik.Comparison.BOM;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Scanner;

public class BomDAOfilrTXT implements IBomDAO {
	/**
	 * Filled by importBom and amended by dataMapping; the header pair itself is stored here as the
	 * first entry.
	 */
	ArrayList<Component> bom = new ArrayList<Component>();
	ErrorInformation errInfo = new ErrorInformation();

	File bomFile;
	File cplFile;

	public BomDAOfilrTXT(File BomFile, File CplFile) {
		this.bomFile = BomFile;
		this.cplFile = CplFile;
	}

	@Override
	public void importData() {
		importBom();
		importCpl();
	}

	private void importBom() {
		// Parser state kept across lines: tokens are paired by count, not by line, so a record
		// split over two lines still pairs up.
		int index = 0;
		// 0 RefDes
		// 1 PatternName
		// 2資料行RefDes
		// 3資料行PatternName
		// 99 Error
		String data = "";
		String RefDes = ""; // 暫存用變數
		String PatternName = "";// 暫存用變數

		try {
			try (BufferedReader br = new BufferedReader(new FileReader(this.bomFile))) {
				// .ready()讀取檔案時，如果沒資料時會回復false
				while (br.ready()) {
					// 以";"分隔每行資料，並去除雙引號
					Scanner sc = new Scanner(br.readLine()).useDelimiter(";");
					// 有資料且非Error時，進入while巡視
					while (sc.hasNext() && (index != 99)) {
						// delChar turns each quote into a space and trims, so "R1" becomes R1.
						data = delChar(sc.next(), '"');
						if (index == 0) {
							if (data.equals("RefDes")) {
								RefDes = data;
								index = 1;
							} else {
								index = 99;
								errInfo.dataError();
								return;
							}
						} else if (index == 1) {
							if (data.equals("PatternName")) {
								PatternName = data;
								// The header itself becomes an entry with RefDes "RefDes";
								// importCpl's header row later fills its other fields through
								// dataMapping.
								bom.add(new Component(RefDes, PatternName, "null", "null", "null", "null"));
								index = 2;
							} else {
								index = 99;
								errInfo.dataError();
								return;
							}
						} else if (index == 2 || index == 3) {
							// States 2 and 3 alternate per token, and an entry is added only when
							// its PatternName arrives, so a trailing RefDes with no partner is
							// dropped.
							if (index == 2) {
								RefDes = data;
								index++;
							} else {
								PatternName = data;
								bom.add(new Component(RefDes, PatternName, "null", "null", "null", "null"));
								index--;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any read or parse exception ends the pass here; entries added before it stay in bom.
			e.printStackTrace();
			errInfo.fileError();
		}
	}

	private void importCpl() {
		// Starts at 1, so the index<3 branch skips exactly two leading tokens: the first moves 1
		// to 2, the second moves 2 to 3, and the third is checked against RefDes. The skip happens
		// once per file, since index never drops below 3 again.
		int index = 1;
		// 0~2 略過前置欄位
		// 3 RefDes
		// 4 Layer
		// 5 LocationX
		// 6 LocationY
		// 7 Rotation
		// 8~12 資料列:RefDes,Layer,LocationX,LocationY,Rotation
		// 99 Error
		String data = "";
		String RefDes = ""; // 暫存用變數
		String Layer = "";// 暫存用變數
		String LocationX = ""; // 暫存用變數
		String LocationY = "";// 暫存用變數
		String Rotation = "";// 暫存用變數

		try {
			try (BufferedReader br = new BufferedReader(new FileReader(this.cplFile))) {
				// .ready()讀取檔案時，如果沒資料時會回復false
				while (br.ready()) {
					// 以";"分隔每行資料，並去除雙引號
					Scanner sc = new Scanner(br.readLine()).useDelimiter(";");
					// 有資料且非Error時，進入while巡視
					while (sc.hasNext() && (index != 99)) {
						data = delChar(sc.next(), '"');

						if (index < 3) {
							index++;
							continue;
						} else if (index == 3) {
							if (data.equals("RefDes")) {
								RefDes = data;
								index++;
							} else {
								index = 99;
								errInfo.dataError();
								return;
							}
						} else if (index == 4) {
							if (data.equals("Layer")) {
								Layer = data;
								index++;
							} else {
								index = 99;
								errInfo.dataError();
								return;
							}
						} else if (index == 5) {
							if (data.equals("LocationX")) {
								LocationX = data;
								index++;
							} else {
								index = 99;
								errInfo.dataError();
								return;
							}
						} else if (index == 6) {
							if (data.equals("LocationY")) {
								LocationY = data;
								index++;
							} else {
								index = 99;
								errInfo.dataError();
								return;
							}
						} else if (index == 7) {
							if (data.equals("Rotation")) {
								Rotation = data;
								// Header names are mapped too, which updates the BOM entry whose
								// RefDes is the literal header text RefDes.
								dataMapping(RefDes, Layer, LocationX, LocationY, Rotation);
								index++;
							} else {
								index = 99;
								errInfo.dataError();
								return;
							}
						} else if ((8 <= index) && (index <= 12)) {
							
							// Five tokens per record, cycling 8 to 12; only the fifth token
							// triggers dataMapping, so a short final record is discarded.
							switch (index) {
							case 8:
								RefDes = data;
								index++;
								break;
							case 9:
								Layer = data;
								index++;
								break;
							case 10:
								LocationX = data;
								index++;
								break;
							case 11:
								LocationY = data;
								index++;
								break;
							case 12:
								Rotation = data;
								dataMapping(RefDes, Layer, LocationX, LocationY, Rotation);
								index = 8;
								break;
							default:
								break;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			errInfo.fileError();
		}
	}

	/**
	 * Replaces rather than deletes the character, so a quote inside a value leaves a space (A"B
	 * becomes A B); only the edge spaces are trimmed.
	 */
	private String delChar(String s, char c) {
		char[] arrS = s.toCharArray();

		for (int i = 0; i < arrS.length; i++) {
			if (arrS[i] == c)
				arrS[i] = ' ';
		}
		return new String(arrS).trim();
	}

	private void printBOM() {
		for (Component c : bom) {
			System.out.println(c.getRefDes() + "\t" + c.getPatternName() + "\t" + c.getLayer() + "\t"
					+ c.getLocationX() + "\t" + c.getLocationY() + "\t" + c.getRotation());
		}
	}

	/**
	 * Scans the whole list and replaces every entry with an equal RefDes, so duplicate designators
	 * all get the same placement. RefDes and PatternName come from the existing entry, and a new
	 * Component takes the old object's slot.
	 */
	private void dataMapping(String RefDes, String Layer, String LocationX, String LocationY, String Rotation) {
		for (int index = 0; index < bom.size(); index++) {
			if (bom.get(index).getRefDes().equals(RefDes)) {
				bom.set(index,
						new Component(bom.get(index).getRefDes(), bom.get(index).getPatternName(), Layer, LocationX,
								LocationY, Rotation));
			}
		}
	}

	@Override
	public int size() {
		return this.bom.size();
	}

	@Override
	public ArrayList<Component> getBOM() {
		// Returns the live list, not a copy; Comparison.run removes matched entries from it, which
		// also shrinks size and shifts getComponent indices.
		return this.bom;
	}
	
	@Override
	public Component getComponent(int index) {
		return this.bom.get(index);
	}

	@Override
	public String getFileName() {
		// Names only the BOM file; the CPL file is not part of the label.
		return this.bomFile.getName();
	}

}
