/*
 * Always builds the text-file reader, pairing one BOM file with one CPL file.
 */
package com.jalrivik.Comparison.BOM;

import java.io.File;

public class BomDAOFactory {

	public IBomDAO createBomDAO(File BomFile, File CplFile) {

		return new BomDAOfilrTXT(BomFile, CplFile);
	}
}
