package com.renlavel.intelligence.model;

import java.io.Serializable;

/**
 * 所有数据bean的父类
 */
public class BaseBean implements Serializable {
}
