package jz.jingshi.util;

/** Marks a class that opens screens through JumpActivity. */
public interface JumpAction {
}
