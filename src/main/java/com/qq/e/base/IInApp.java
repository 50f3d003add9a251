package com.qq.e.base;

/**
 * 标记: an activity of the game that holds in-app ad layers.
 */
public interface IInApp {
}
