package com.lansario.newword2.util;

// Home 键监听；VideoPlayActivity 只声明了此类型的字段，未使用
public class HomeKeyWatcher {
}
