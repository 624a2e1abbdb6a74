/*
 * Nested comparators order rows held as String arrays: three parse element 0 as an integer and
 * compare numerically, ascending or descending, and two compare element 1 or element 2 as text
 * with String.compareTo, which is case-sensitive.
 */
package hu.dalsalia.judoinside.utils;

import java.util.Comparator;

public class CollectionSorter {

	/**
	 * Sort arraylist by ID(up)
	 *
	 */
	public static class sortArrayByID implements Comparator<String[]> {
		@Override
		public int compare(String[] arg0, String[] arg1) {
			// Integer.parseInt throws NumberFormatException when element 0 is not a decimal
			// integer, for example an empty string.
			int a = Integer.parseInt(arg0[0]);
			int b = Integer.parseInt(arg1[0]);
			return a - b;
		}

	}

	/**
	 * Sort arraylist by ID(down)
	 * 
	 */
	public static class sortArrayByNameIntBack implements
			Comparator<String[]> {
		@Override
		public int compare(String[] arg0, String[] arg1) {
			int a = Integer.parseInt(arg0[0]);
			int b = Integer.parseInt(arg1[0]);
			// Swapping the operands reverses the order: IDs 3 and 7 give 7 - 3 = 4, so 3 sorts
			// after 7.
			return b - a;
		}

	}

	/**
	 * Sort arraylist by ID
	 * 
	 */

	public static class sortArrayByNameInt implements Comparator<String[]> {
		@Override
		public int compare(String[] arg0, String[] arg1) {
			int a = Integer.parseInt(arg0[0]);
			int b = Integer.parseInt(arg1[0]);
			return a - b;
		}

	}

	/**
	 * Sort arraylist by name
	 * 
	 */
	public static class sortArrayByName implements Comparator<String[]> {
		@Override
		public int compare(String[] lhs, String[] rhs) {
			return lhs[1].compareTo(rhs[1]);
		}
	}

	/**
	 * Sort arraylist by firstname/lastname
	 * 
	 */
	public static class sortArrayByFullName implements Comparator<String[]> {

		@Override
		public int compare(String[] lhs, String[] rhs) {
			return lhs[2].compareTo(rhs[2]);
		}
	}

}
