package com.selrelio.pak;

/** 公共常量 (无成员)。 */
public interface GameConstant {
}
