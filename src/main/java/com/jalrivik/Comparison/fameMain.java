/*
 * Shows a Swing window in which the user gathers files into one ArrFile list and compares two BOM
 * sets. GetFile opens a multi-select chooser frame, and its approval creates or extends the list
 * and refreshes the JList through view(); Delete removes the selected row. CHECK requires exactly
 * four files and has checkFile pair them into bom/cpl sets. It then loads each pair through a DAO
 * from BomDAOFactory and runs a Comparison on the two, sending failures to ErrorInformation.
 */
package com.jalrivik.Comparison;

import com.jalrivik.Comparison.BOM.BomDAOFactory;
import com.jalrivik.Comparison.BOM.Comparison;
import com.jalrivik.Comparison.BOM.ErrorInformation;
import com.jalrivik.Comparison.BOM.IBomDAO;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class fameMain extends JFrame {

	private JPanel contentPane;
	private JList listView = new JList();
	private File[] selectedFile;
	/**
	 * The list stays null until the first approved selection, and each handler that reads it
	 * checks for that.
	 */
	private ArrFile arrFile = null;
	private ErrorInformation errInfo = new ErrorInformation();
	private String ROOTINDEX = System.getProperty("user.home") + "\\Desktop";	// 파일 선택 창의 시작 위치

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// The frame is built on the Swing event thread, and a failure while building it is
		// printed, not rethrown.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					fameMain frame = new fameMain();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public fameMain() {
		setTitle("KPI");	
		
	    
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 359, 199);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout, every component is placed by the absolute setBounds calls below.
		contentPane.setLayout(null);

		JButton btnCHECK = new JButton("CHECK");
		btnCHECK.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// Exactly four files are needed because checkFile reads indices 0 to 3 and splits
				// them into two sets.
				if (!(arrFile == null) && arrFile.size() == 4) {
					if (arrFile.checkFile()) {
						BomDAOFactory factory = new BomDAOFactory();
						// Each set is loaded with importData before the Comparison is built from
						// the two DAOs.
						IBomDAO aDAO = factory.createBomDAO(arrFile.getA_BOM(), arrFile.getA_CPL());
						aDAO.importData();
						IBomDAO bDAO = factory.createBomDAO(arrFile.getB_BOM(), arrFile.getB_CPL());
						bDAO.importData();
						Comparison bomComparison = new Comparison(aDAO, bDAO, true);
						bomComparison.run();
					} else
						errInfo.fileMappingError();
				} else
					errInfo.fileQuantityError();
			}
		});
		btnCHECK.setBounds(204, 132, 87, 23);
		contentPane.add(btnCHECK);

		JButton btnGetFile = new JButton("GetFile");
		btnGetFile.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				// A new chooser frame is built on every click. It is disposed after an approve or
				// cancel.
				final JFrame frame = new JFrame("JFileChooser Popup");
				frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				Container contentPane = frame.getContentPane();
				// Create a file chooser embedded in the popup frame
				JFileChooser fileChooser = new JFileChooser(ROOTINDEX);
				fileChooser.setMultiSelectionEnabled(true); // 파일 복수 선택 가능하게 설정
				fileChooser.setControlButtonsAreShown(true);
				contentPane.add(fileChooser, BorderLayout.CENTER);

				// Create a fileChooser listener that will handle either an ApproveSelection
				// or an CancelSelection from the JFileChooser popup dialog
				ActionListener actionListener = new ActionListener() {
					public void actionPerformed(ActionEvent actionEvent) {

						JFileChooser theFileChooser = (JFileChooser) actionEvent.getSource();
						String command = actionEvent.getActionCommand();

						// The chooser fires an action whose command is APPROVE_SELECTION or
						// CANCEL_SELECTION.
						if (command.equals(JFileChooser.APPROVE_SELECTION)) {
							selectedFile = theFileChooser.getSelectedFiles();
							// The first approval creates the list. Later approvals go through
							// addArrFile, which skips files already held.
							if (arrFile == null)
								arrFile = new ArrFile(selectedFile);
							else
								arrFile.addArrFile(selectedFile);
							view();

							frame.dispose();

						} else if (command.equals(JFileChooser.CANCEL_SELECTION)) {
							System.out.println("\u53d6\u6d88");
							frame.dispose();
						}
					}
				};

				fileChooser.addActionListener(actionListener);
				frame.pack();
				frame.setVisible(true);
			}
		});
		btnGetFile.setBounds(10, 132, 87, 23);
		contentPane.add(btnGetFile);

		JLabel lblNewLabel = new JLabel("Ver1.1");
		lblNewLabel.setBounds(301, 136, 46, 15);
		contentPane.add(lblNewLabel);

		JButton btnDelete = new JButton("Delete");
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (arrFile != null && arrFile.size() != 0) {
					// Row positions in the JList match ArrFile indices because view builds the
					// model from getArrFile in list order.
					arrFile.deleteFile(listView.getSelectedIndex());
					view();
					System.out.println(arrFile.size());
				} else
					System.out.println("arrFile : null");
			}
		});
		btnDelete.setBounds(107, 132, 87, 23);
		contentPane.add(btnDelete);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(10, 10, 324, 108);
		contentPane.add(scrollPane);

		scrollPane.setViewportView(listView);
		listView.setToolTipText("");
	}

	/**
	 * Replaces the list model with a snapshot taken from getArrFile when the model is built, so
	 * later changes to arrFile show only after another call. A null snapshot gives an empty list.
	 */
	private void view() {
		listView.setModel(new AbstractListModel() {
			String[] values = arrFile.getArrFile();

			public int getSize() {
				if (values == null)
					return 0;
				return values.length;
			}

			public Object getElementAt(int index) {
				if (values == null)
					return null;
				return values[index];
			}
		});
	}
}
