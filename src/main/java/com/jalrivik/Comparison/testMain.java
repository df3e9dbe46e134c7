/*
 * Runs the same load-and-compare sequence as the CHECK button without the window. It uses two
 * fixed bom/cpl file pairs resolved against the working directory, then prints END.
 */
package com.jalrivik.Comparison;

import com.jalrivik.Comparison.BOM.BomDAOFactory;
import com.jalrivik.Comparison.BOM.Comparison;
import com.jalrivik.Comparison.BOM.IBomDAO;

import java.io.File;

public class testMain
{
	public static void main(String[] args)
	{
		BomDAOFactory factory = new BomDAOFactory();// BOMDAO를 선언해 주기 위한 팩토리 메소드
		IBomDAO aDAO = factory.createBomDAO(new File("29652127R0C0.bom"), new File("29652127R0C0.cpl"));// BOM 하나 생성
		aDAO.importData();
		IBomDAO bDAO = factory.createBomDAO(new File("29652127R1C0.bom"), new File("29652127R1C0.cpl"));// BOM 하나 생성
		bDAO.importData();
		Comparison bomComparison = new Comparison(aDAO, bDAO, true);
		bomComparison.run();

		System.out.println("END");
	}
}
