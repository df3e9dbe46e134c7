/*
 * Shows validation failures as small pop-up windows: each public method passes its fixed message
 * to frameView, which builds a new frame on every call, so repeated errors open separate windows.
 */
package com.jalrivik.Comparison.BOM;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * 驗證失敗時啟動的彈出視窗，顯示錯誤訊息
 */
public class ErrorInformation {

    /**
     * 檔案類型錯誤
     */
    public void fileTypeError(){
        frameView("檔案類型錯誤，程式只支援EXCEL檔");
    }

    /**
     * 不支援此格式EXCEL
     */
    public void excelTypeError(){
        frameView("目前只支援EXCEL97-2003格式");
    }

    /**
     * 檔案錯誤
     */
    public void fileError(){
        frameView("請確認檔案是否損毀");
    }

    /**
     * 檔案數目錯誤
     */
    public void fileQuantityError(){
        frameView("檔案數目錯誤");
    }

    /**
     * 資料格式錯誤
     */
    public void dataError(){
        frameView("資料格式錯誤");
    }

    /**
     * 檔案配對錯誤
     */
    public void fileMappingError(){
        frameView("檔案配對錯誤");
    }

    /**
     * 以彈出視窗顯示
     * @param TXT 錯誤內文
     */
    private void frameView(String TXT){
        // No reference to the frame is kept, so the window lasts only until the user closes it.
        JFrame frameError = new JFrame("錯誤");
        // 關閉時只釋放此視窗
        frameError.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        Container contentPane = frameError.getContentPane();
        JLabel messageLabel = new JLabel(TXT);
        messageLabel.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 16));
        contentPane.add(messageLabel, BorderLayout.NORTH);
        // pack runs after the label is added so the frame sizes itself to fit the message text.
        frameError.pack();
        frameError.setVisible(true);
    }
}
