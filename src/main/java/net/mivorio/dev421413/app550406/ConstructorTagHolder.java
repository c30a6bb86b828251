/*
 * Holds one ConstructorTag, created once when this class is initialized.
 */
package net.mivorio.dev421413.app550406;

final class ConstructorTagHolder {

	public static final ConstructorTag constructorTag;

	static {
		constructorTag = new ConstructorTag((byte) 0);
	}
}
