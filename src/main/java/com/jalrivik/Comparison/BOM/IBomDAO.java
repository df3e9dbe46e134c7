package com.jalrivik.Comparison.BOM;

import java.util.ArrayList;

/**
 * BOM資料存取介面
 */
public interface IBomDAO {
    // 功能方法 //
    /**匯入檔案中的BOM零件資料*/
    void importData();

    // 功能方法 //
    /**BOM資料筆數*/
    int size();

    // Getter //
    /**BOM零件列表*/
    ArrayList<Component> getBOM();

    /**取得指定位置的BOM零件*/
    Component getComponent(int sn);

    /**檔案名稱*/
    String getFileName();
}
