/*
 * Compares two loaded parts lists by RefDes and reports the result on the console and in a window,
 * and also in a text file when Report is set. run pairs each A entry with the last B entry that
 * has the same RefDes. It sorts each pair into equalList or unequalList by the other five fields
 * and removes both partners from the lists getBOM returns, so afterwards those lists hold only
 * entries that were not paired. The report methods then read the pair lists, those leftovers and
 * the sizes captured in the constructor, so run must come before printList.
 */
package com.jalrivik.Comparison.BOM;

import java.awt.BorderLayout;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Stack;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class Comparison {
	private IBomDAO aDAO = null;
	private IBomDAO bDAO = null;
	private boolean Report = false;

	/**
	 * Each element is {A entry, B entry}; formatView prints index 0, then index 1.
	 */
	private ArrayList<Component[]> equalList = new ArrayList<Component[]>();
	private ArrayList<Component[]> unequalList = new ArrayList<Component[]>();

	/**
	 * Taken in the constructor before run shrinks the lists, so the summary reports the original
	 * totals; the DAOs must already be imported or these hold whatever sizes the lists had then.
	 */
	private int aDAOsize = 0;
	private int bDAOsize = 0;

	public Comparison(IBomDAO aDAO, IBomDAO bDAO, boolean Report) {
		this.aDAO = aDAO;
		aDAOsize = aDAO.size();
		this.bDAO = bDAO;
		bDAOsize = bDAO.size();
		this.Report = Report;
	}

	public void run() {
		int x = 0;
		// Indices of matched A entries, pushed in ascending order because x only grows.
		Stack<Integer> indexStack = new Stack<Integer>();
		for (Component c : aDAO.getBOM()) {
			// Searches B from the end and stops at the first RefDes hit, so among duplicate RefDes
			// in B the highest index pairs first; size() is re-read on each outer pass to account
			// for the removal below.
			for (int indexMAX = bDAO.size() -1; indexMAX >=0 ; indexMAX--) {
				if (c.getRefDes().equals(bDAO.getComponent(indexMAX).getRefDes())) {

					// Comparison is exact text equality, so an X of 1.0 against 1.00 lands in
					// unequalList.
					if (c.getPatternName().equals(bDAO.getComponent(indexMAX).getPatternName()) &&
					c.getLayer().equals(bDAO.getComponent(indexMAX).getLayer()) &&
					c.getLocationX().equals(bDAO.getComponent(indexMAX).getLocationX()) && 
					c.getLocationY().equals(bDAO.getComponent(indexMAX).getLocationY()) &&
					c.getRotation().equals(bDAO.getComponent(indexMAX).getRotation())) {
						Component[] a = { c, bDAO.getComponent(indexMAX) };
						equalList.add(a);
					} else {
						Component[] a = { c, bDAO.getComponent(indexMAX) };
						unequalList.add(a);
					}
					//順序由大至小，先紀錄位置，當完成比對後，依次由大至小移除物件。
					indexStack.push(x);
					// Removing from B at once is possible because the break leaves the inner loop
					// right after. It keeps any B entry from pairing twice, so a second A entry
					// with the same RefDes meets the next B duplicate or none.
					bDAO.getBOM().remove(indexMAX);
					break;
				}
				else{
					continue;
				}
			}

			x++;
		}
		System.out.println("indexStack : " + indexStack);
		// Removal from A waits until the for-each has finished, since removing during it would
		// throw ConcurrentModificationException. Popping yields descending indices, so each
		// removal leaves lower ones in place: with matches at 1 and 3, index 3 goes first, whereas
		// removing 1 first would shift the old 3 to 2.
		while (indexStack.size() != 0) {
			// The int cast selects remove(int index); an Integer argument would call
			// remove(Object) and search for an equal element instead.
			aDAO.getBOM().remove((int) indexStack.pop());
		}
		
		if(this.Report ==true)
		txtReport();
		
		try {
			// With a null writer, showCompletion only prints and returns the summary text, which
			// becomes the window's content.
			frameReport(showCompletion(null));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void txtReport() {
		// Resolved against the working directory, with a backslash separator.
		File reportFile = new File(".\\Report.txt");
		// The old report is deleted first, so the append-mode stream below starts from an empty
		// file.
		if (reportFile.isFile()) {
			reportFile.delete();
		}

		try {
			// 先new路徑與檔案名稱，再new資料流；
			// 如打開為txt切記，名稱要加[檔名.xxx]
			try (BufferedWriter fw = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(reportFile, true), "UTF-8"))) {

				fw.append("Layout_BOM_比較氣: " + aDAO.getFileName() + "  vs  " + bDAO.getFileName());
				fw.newLine();
				fw.newLine();

				fw.append("==========一樣的==========");
				fw.newLine();

				formatView(equalList, fw);
				fw.newLine();

				fw.append("==========不一樣的==========");
				fw.newLine();

				formatView(unequalList, fw);
				fw.newLine();

				fw.append("==========" + aDAO.getFileName() + "新增==========");
				fw.newLine();
				formatBomView(aDAO.getBOM(), fw);
				fw.newLine();

				fw.append("==========" + bDAO.getFileName() + "新增==========");
				fw.newLine();
				formatBomView(bDAO.getBOM(), fw);
				fw.newLine();

				fw.append("==========結論==========");
				fw.newLine();
				// Writes the totals without the header line that the returned text carries, and
				// echoes them to the console as well.
				showCompletion(fw);
				fw.flush();
				System.out.println("OK1");
			}
		} catch (Exception e) {
			e.printStackTrace();
			new ErrorInformation().fileError();
		}
		System.out.println("OK2");

	}

	/**
	 * Shows the text in a text area that fills the window; because of EXIT_ON_CLOSE, closing this
	 * window ends the whole program.
	 */
	private void frameReport(String TXT) {
		JFrame frameReport = new JFrame("Report");
		// 設置視窗的預設關閉操作。
		frameReport.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frameReport.setBounds(100, 100, 300, 200);

		// 邊框面板
		JPanel contentPane = new JPanel();
		// EmptyBorder(int top, int left, int bottom, int right)
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		// 將邊框面板，新增至視窗。
		frameReport.setContentPane(contentPane);

		// 文字列
		JTextArea textArea = new JTextArea();
		// 將文字列附於中央，並相對拉長
		contentPane.add(textArea, BorderLayout.CENTER);
		textArea.setText(TXT);

		// 視窗顯示
		frameReport.setVisible(true);

	}

	/**
	 * Console-only counterpart of txtReport: the format methods get a null writer, so they only
	 * print.
	 */
	public void printList() {

		try {

			System.out.println("==========一樣的==========");
			System.out.println("List size:" + equalList.size());
			formatView(equalList,null);
			System.out.println();

			System.out.println("==========不一樣的==========");
			System.out.println("List size:" + unequalList.size());
			formatView(unequalList,null);
			System.out.println();

			System.out.println("==========" + aDAO.getFileName() + "增加==========");
			formatBomView(aDAO.getBOM(),null);
			System.out.println();

			System.out.println("==========" + bDAO.getFileName() + "增加==========");
			formatBomView(bDAO.getBOM(),null);
			System.out.println();

			System.out.println("==========結論==========");
			showCompletion(null);

		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Numbers entries from 1 and prints each as tab-separated fields. The file copy is written
	 * only for a non-null writer, while the console copy always prints, so txtReport also echoes
	 * everything to standard output.
	 */
	private void formatBomView(ArrayList<Component> cList, BufferedWriter fw) throws IOException {
		int i = 1;
		for (Component c : cList) {
			if (fw != null) {
				fw.append(i + "");
				fw.newLine();
				fw.append(c.getRefDes() + "\t" + c.getPatternName()
				+ "\t" + c.getLayer() + "\t" + c.getLocationX() + "\t" + c.getLocationY()
				+ "\t" + c.getRotation());
				fw.newLine();
				}
			System.out.println(i++);
			System.out.println(c.getRefDes() + "\t" + c.getPatternName()
					+ "\t" + c.getLayer() + "\t" + c.getLocationX() + "\t" + c.getLocationY()
					+ "\t" + c.getRotation());
		}
		if (fw != null)
			fw.newLine();
	}
	/**
	 * Same numbering as formatBomView, but each number is followed by two lines: the A entry, then
	 * its B partner.
	 */
	private void formatView(ArrayList<Component[]> cList, BufferedWriter fw) throws IOException {
		int i = 1;
		for (Component[] c : cList) {
			if (fw != null) {
				fw.append(i + "");
				fw.newLine();
				fw.append(c[0].getRefDes() + "\t" + c[0].getPatternName()
				+ "\t" + c[0].getLayer() + "\t" + c[0].getLocationX() + "\t" + c[0].getLocationY()
				+ "\t" + c[0].getRotation());
				fw.newLine();
				fw.append(c[1].getRefDes() + "\t" + c[1].getPatternName()
				+ "\t" + c[1].getLayer() + "\t" + c[1].getLocationX() + "\t" + c[1].getLocationY()
				+ "\t" + c[1].getRotation());
				fw.newLine();
			}
			System.out.println(i++);
			System.out.println(c[0].getRefDes() + "\t" + c[0].getPatternName()
					+ "\t" + c[0].getLayer() + "\t" + c[0].getLocationX() + "\t" + c[0].getLocationY()
					+ "\t" + c[0].getRotation());
			System.out.println(c[1].getRefDes() + "\t" + c[1].getPatternName()
					+ "\t" + c[1].getLayer() + "\t" + c[1].getLocationX() + "\t" + c[1].getLocationY()
					+ "\t" + c[1].getRotation());
		}
		if (fw != null)
			fw.newLine();
	}

	/**
	 * Builds the summary from current list sizes; the differing total adds unequal pairs and both
	 * leftover lists, e.g. 2 unequal pairs, 3 left in A and 1 in B gives ( 2 + 3 + 1 ) = 6. The
	 * writer copy ends without a newline.
	 */
	private String showCompletion(BufferedWriter fw) throws IOException {

		String TXT = "==========結論==========\n";
		if (fw != null) {
			fw.append(aDAO.getFileName() + "零件總數:  " + aDAOsize);
			fw.newLine();
			fw.append(bDAO.getFileName() + "零件總數:  " + bDAOsize);
			fw.newLine();
			fw.append("兩文件有差異的總數:  " + unequalList.size());
			fw.newLine();
			fw.append(aDAO.getFileName() + "多出來的總數:  " + aDAO.getBOM().size());
			fw.newLine();
			fw.append(bDAO.getFileName() + "多出來的總數:  " + bDAO.getBOM().size());
			fw.newLine();
			fw.append("兩文件不一樣的總數:  ( " + unequalList.size() + " + " + aDAO.getBOM().size() + " + "
					+ bDAO.getBOM().size() + " ) = " + (unequalList.size() + aDAO.getBOM().size() + bDAO.getBOM().size()));
			fw.newLine();
			fw.append("兩文件一樣的總數:" + equalList.size());
		}
		TXT += aDAO.getFileName() + "零件總數:  " + aDAOsize + "\n";
		TXT += bDAO.getFileName() + "零件總數:  " + bDAOsize + "\n";
		TXT += "兩文件有差異的總數:  " + unequalList.size() + "\n";
		TXT += aDAO.getFileName() + "多出來的總數:  " + aDAO.getBOM().size() + "\n";
		TXT += bDAO.getFileName() + "多出來的總數:  " + bDAO.getBOM().size() + "\n";
		TXT += "兩文件不一樣的總數:  ( " + unequalList.size() + " + " + aDAO.getBOM().size() + " + " + bDAO.getBOM().size()
				+ " ) = " + (unequalList.size() + aDAO.getBOM().size() + bDAO.getBOM().size()) + "\n";
		TXT += "兩文件一樣的總數:" + equalList.size();
		System.out.println(TXT);
		return TXT;
	}
}
