package com.m3839.sdk.common.interfaces;

/**
 * MVP 中的 Model
 */
public interface IBaseModel {
}
