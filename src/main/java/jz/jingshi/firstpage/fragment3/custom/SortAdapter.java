package jz.jingshi.firstpage.fragment3.custom;

/**
 * Adapter of the sorted customer list; CustomerFragment only declares it.
 */
public class SortAdapter {
}
