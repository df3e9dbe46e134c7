/*
 * Holds a list of distinct files picked by the user and sorts four of them into two bom/cpl sets
 * by base name. Files enter through the constructor, addArrFile or addFile, and leave through
 * deleteFile by position. checkFile must run and return true before the getA_/getB_ accessors are
 * used, because it fills the two index pairs they read.
 */
package com.jalrivik.Comparison;

import java.io.File;
import java.util.ArrayList;

public class ArrFile {
	private ArrayList<File> arrFile = new ArrayList<File>();
	/**
	 * Every add and remove keeps this equal to the list size, and getArrFile sizes its result from
	 * it.
	 */
	private int fileIndex = 0;
	/**
	 * Each pair holds {bom index, cpl index} into arrFile, for the first and the second matched
	 * set. The value 99 marks a slot that is not yet filled.
	 */
	private int[] a_BOM = { 99, 99 };
	private int[] b_BOM = { 99, 99 };

	public ArrFile(File[] f) {
		for (File ff : f) {
			arrFile.add(ff);
			fileIndex++;
		}
	}

	/**
	 * Each incoming file is compared with File.equals against every listed file and appended only
	 * when none matches, so a repeat inside the same array is dropped as well.
	 */
	public void addArrFile(File[] f) {
		for (File ff : f) {
			if (arrFile.size() != 0) {
				int i = 0, check = 0;

				while (i < arrFile.size()) {
					if (ff.equals(arrFile.get(i))) {
						check++;
						System.out.println(i + "\t" + check);
						break;
					}
					i++;
					System.out.println(i + "\t" + check);
				}

				if (check == 0) {
					arrFile.add(ff);
					fileIndex++;
				}
			} else {
				arrFile.add(ff);
				fileIndex++;
			}
		}
	}

	/**
	 * Returns the name and parent directory at position i, or the text "null" twice when i is past
	 * the end.
	 */
	public String[] getIndex(int i) {
		String[] r = { "null", "null" };
		if (i < arrFile.size()) {
			r[0] = arrFile.get(i).getName();
			r[1] = arrFile.get(i).getParent();
		}
		return r;
	}
	
	public String[] getName_Extension_Path(int index) {
		File file = arrFile.get(index);
		String[] outTXT = { "null", "null", "null" };
		String file_PATH = file.getParent();
		// The split is at the last dot: "a.b.bom" gives name "a.b" and extension
		// "bom". A name without a dot is all name, with an empty extension.
		int startIndex = file.getName().lastIndexOf('.') + 1;
		int endIndex = file.getName().length();
		String file_NAME = file.getName().substring(0, startIndex == 0 ? endIndex : startIndex - 1);
		
		outTXT[0] = file_NAME;
		outTXT[1] = startIndex == 0 ? "" : file.getName().substring(startIndex, endIndex);
		outTXT[2] = file_PATH;
		return outTXT;
	}

	public void deleteFile(int i) {
		this.arrFile.remove(i);
		fileIndex--;
	}

	public void addFile(File f) {
		int check;
		int i = 0;
		check = 0;
		if (arrFile.size() != 0) {
			do {
				if (i >= arrFile.size()) {
					break;
				}

				if (f.equals(arrFile.get(i))) {
					check++;
					System.out.println(i + "\t" + check);
					break;
				}
				i++;
			} while (true);
			if (check == 0) {
				arrFile.add(f);
				fileIndex++;
			}
		} else {
			arrFile.add(f);
			fileIndex++;
		}
	}

	/**
	 * Builds display lines of the form "name___>[parent]" and returns null, not an empty array,
	 * when no files are held.
	 */
	public String[] getArrFile() {
		String[] TXT;
		if (fileIndex != 0)
			TXT = new String[fileIndex];
		else
			return null;

		for (int i = 0; i < fileIndex; i++) {
			TXT[i] = arrFile.get(i).getName() + "___>[" + arrFile.get(i).getParent() + "]";
		}
		return TXT;
	}

	public int size() {
		return arrFile.size();
	}

	/**
	 * Reads indices 0 to 3, so at least four files must be held. The inner loop stops once y
	 * reaches x, so each unordered pair is visited once, with y below x.
	 */
	public boolean checkFile() {
		a_BOM[0] = 99;
		a_BOM[1] = 99;
		b_BOM[0] = 99;
		b_BOM[1] = 99;
		int q = 0;
		int check = 0;
		int x = 0;
		do {
			if (x >= 4)
				break;
			for (int y = 0; y < 4;) {
				if (x == y) {
					y++;
					break;
				}

				// Pairs with matching base names are recorded whatever their extensions are. The
				// first match fills a_BOM and later ones overwrite b_BOM, and x is taken as the
				// bom side only when x ends in bom. check counts only bom/cpl pairs.
				if (getName_Extension_Path(x)[0].equals(getName_Extension_Path(y)[0])) {
					if (getName_Extension_Path(x)[1].toLowerCase().equals("bom")) {
						if (getName_Extension_Path(y)[1].toLowerCase().equals("cpl"))
							check++;
					} else if (getName_Extension_Path(x)[1].toLowerCase().equals("cpl")
							&& getName_Extension_Path(y)[1].toLowerCase().equals("bom"))
						check++;

					if (a_BOM[0] == 99) {
						if (getName_Extension_Path(x)[1].toLowerCase().equals("bom")) {
							a_BOM[0] = x;
							a_BOM[1] = y;
						} else {
							a_BOM[0] = y;
							a_BOM[1] = x;
						}
					} else if (getName_Extension_Path(x)[1].toLowerCase().equals("bom")) {
						b_BOM[0] = x;
						b_BOM[1] = y;
					} else {
						b_BOM[0] = y;
						b_BOM[1] = x;
					}
					y++;
				} else {
					y++;
				}
				q++;
			}
			x++;
		} while (true);

		// For example, A.bom, A.cpl, B.bom and B.cpl at 0 to 3 give the pairs (1,0) and (3,2).
		// check is then 2, a_BOM is {0,1} and b_BOM is {2,3}.
		if (check == 2) {
			System.out.println("x : " + getIndex(a_BOM[0])[0] + "___" + getIndex(a_BOM[0])[1]);
			System.out.println("y : " + getIndex(a_BOM[1])[0] + "___" + getIndex(a_BOM[1])[1]);
			System.out.println("<-------------" + q + "------------->");
			System.out.println("x : " + getIndex(b_BOM[0])[0] + "___" + getIndex(b_BOM[0])[1]);
			System.out.println("y : " + getIndex(b_BOM[1])[0] + "___" + getIndex(b_BOM[1])[1]);
			System.out.println();
			return true;
		} else {
			a_BOM[0] = 99;
			a_BOM[1] = 99;
			b_BOM[0] = 99;
			b_BOM[1] = 99;
			return false;
		}
	}

	/**
	 * These accessors are meaningful only after checkFile has returned true. Otherwise they read
	 * the index 99.
	 */
	public File getA_BOM() {
		return arrFile.get(a_BOM[0]);
	}

	public File getA_CPL() {
		return arrFile.get(a_BOM[1]);
	}

	public File getB_BOM() {
		return arrFile.get(b_BOM[0]);
	}

	public File getB_CPL() {
		return arrFile.get(b_BOM[1]);
	}
}
