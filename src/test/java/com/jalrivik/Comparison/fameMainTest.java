/*
 * Drives the main window on the Swing event thread: each test builds a fresh fameMain, clicks its
 * buttons by text and answers the file chooser popup that GetFile opens. The sample revision files
 * in the working directory are passed by absolute path, and the list rows are compared with the
 * text row() builds from the same files. Error windows are cleared before each test and collected
 * after CHECK. CHECK with too few files or unpaired files opens an error window; with two pairs it
 * opens a Report window and writes the report file.
 */
package com.jalrivik.Comparison;

import static com.jalrivik.Comparison.TestSupport.find;
import static com.jalrivik.Comparison.TestSupport.frames;
import static com.jalrivik.Comparison.TestSupport.onEdt;
import static com.jalrivik.Comparison.TestSupport.takeErrors;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.Before;
import org.junit.Test;

/**
 * The main window, driven through its buttons and the chooser it opens.
 */
public class fameMainTest {
	/**
	 * Absolute paths give each file a parent directory, which row() prints inside the brackets.
	 */
	private static final File R0_BOM = new File("29652127R0C0.bom").getAbsoluteFile();
	private static final File R0_CPL = new File("29652127R0C0.cpl").getAbsoluteFile();
	private static final File R1_BOM = new File("29652127R1C0.bom").getAbsoluteFile();
	private static final File R1_CPL = new File("29652127R1C0.cpl").getAbsoluteFile();

	private fameMain window;

	@Before
	public void createWindow() throws Exception {
		// Closes error windows left by earlier tests.
		takeErrors();
		onEdt(() -> window = new fameMain());
	}

	@Test
	public void mainOpensTheKpiWindow() throws Exception {
		// An empty invokeAndWait returns only after events already queued on the event thread have
		// run, so windows opened that way exist before frames searches for them.
		fameMain.main(new String[0]);
		onEdt(() -> {
		});
		List<JFrame> kpi = frames("KPI");
		assertEquals(1, kpi.size());
		for (String text : new String[] { "GetFile", "Delete", "CHECK" })
			assertNotNull(text, find(kpi.get(0).getContentPane(), JButton.class, text));
		assertNotNull(find(kpi.get(0).getContentPane(), JLabel.class, "Ver1.1"));
	}

	@Test
	public void getFileListsEachChosenFileOnceAndCancelOnlyCloses() throws Exception {
		choose(R0_BOM, R0_CPL);
		assertEquals(Arrays.asList(row(R0_BOM), row(R0_CPL)), rows());
		// R0_CPL is already listed, so only R1_BOM is appended and the earlier order stays.
		choose(R0_CPL, R1_BOM);
		assertEquals(Arrays.asList(row(R0_BOM), row(R0_CPL), row(R1_BOM)), rows());
		// Cancel adds nothing, and the popup must be closed afterwards.
		choose();
		assertEquals(3, rows().size());
		assertTrue(frames("JFileChooser Popup").isEmpty());
	}

	@Test
	public void deleteRemovesTheSelectedRow() throws Exception {
		choose(R0_BOM, R0_CPL, R1_BOM);
		onEdt(() -> list().setSelectedIndex(1));
		click("Delete");
		assertEquals(Arrays.asList(row(R0_BOM), row(R1_BOM)), rows());
	}

	@Test
	public void checkNeedsFourFilesInTwoPairs() throws Exception {
		choose(R0_BOM, R0_CPL, R1_BOM);
		click("CHECK");
		// Three files give the count error.
		assertEquals(Collections.singletonList("檔案數目錯誤"), takeErrors());
		// pom.xml makes four files but leaves R1_BOM without a cpl, so the pairing error follows.
		choose(new File("pom.xml").getAbsoluteFile());
		click("CHECK");
		assertEquals(Collections.singletonList("檔案配對錯誤"), takeErrors());
	}

	@Test
	public void checkComparesTheTwoPairsAndOpensTheReport() throws Exception {
		// Deleted first so readReport can only see the file this CHECK writes.
		TestSupport.REPORT.delete();
		// Report windows from earlier tests may still be open; frames lists oldest first, so the
		// new one sits at index reports.
		int reports = frames("Report").size();
		choose(R0_BOM, R0_CPL, R1_BOM, R1_CPL);
		click("CHECK");
		List<JFrame> shown = frames("Report");
		assertEquals(reports + 1, shown.size());
		String summary = find(shown.get(reports).getContentPane(), JTextArea.class, null).getText();
		// The sample revisions differ by one part and each has one extra part: 1 + 1 + 1 = 3.
		assertTrue(summary, summary.contains("兩文件不一樣的總數:  ( 1 + 1 + 1 ) = 3"));
		// The report header names R0's BOM first, then R1's.
		assertTrue(TestSupport.readReport().startsWith("Layout_BOM_比較氣: 29652127R0C0.bom  vs  29652127R1C0.bom"));
		assertTrue(takeErrors().isEmpty());
	}

	/** GetFile, then Open with these files, or Cancel when there are none. */
	private void choose(File... files) throws Exception {
		click("GetFile");
		onEdt(() -> {
			// Each GetFile click must open exactly one chooser popup.
			List<JFrame> popups = frames("JFileChooser Popup");
			assertEquals(1, popups.size());
			JFileChooser chooser = find(popups.get(0).getContentPane(), JFileChooser.class, null);
			assertTrue(chooser.isMultiSelectionEnabled());
			if (files.length == 0)
				chooser.cancelSelection();
			else {
				// Setting the selection and approving it stands in for picking files and pressing
				// Open.
				chooser.setSelectedFiles(files);
				chooser.approveSelection();
			}
		});
	}

	private void click(String text) throws Exception {
		// The button is found by its text and clicked on the event thread, so its action runs
		// before onEdt returns.
		onEdt(() -> find(window.getContentPane(), JButton.class, text).doClick());
	}

	private JList<?> list() {
		return find(window.getContentPane(), JList.class, null);
	}

	private List<Object> rows() {
		List<Object> rows = new ArrayList<Object>();
		for (int i = 0; i < list().getModel().getSize(); i++)
			rows.add(list().getModel().getElementAt(i));
		return rows;
	}

	private static String row(File f) {
		// Matches the list's row text: the file name, then "___>" and the parent folder in
		// brackets.
		return f.getName() + "___>[" + f.getParent() + "]";
	}
}
