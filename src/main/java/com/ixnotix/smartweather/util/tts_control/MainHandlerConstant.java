/*
 * Declares int message codes as interface constants, implicitly public, static and final.
 */
package com.ixnotix.smartweather.util.tts_control;

public interface MainHandlerConstant {
    // 打印
    int PRINT = 0;
    // 修改输入框的选择属性
    int UI_CHANGE_INPUT_TEXT_SELECTION = 1;
    // 修改合成中的文本输入框的属性
    int UI_CHANGE_SYNTHES_TEXT_SELECTION = 2;
    // 引擎初始化完成
    int INIT_SUCCESS = 2;
}
