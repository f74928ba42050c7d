package com.ellafen.healthygourd.base;

/**
 * 药物添加/编辑页面的基类：the same image grid and upload helpers as BaseImagePickerActivity.
 */
public abstract class BaseDrugActivity extends BaseImagePickerActivity {
}
