package jz.jingshi.firstpage.fragment3.custom;

/**
 * A customer of the sorted customer list; CustomerFragment only declares it.
 */
public class SortModel {
}
