// Stand-in for a document tree element (obfuscated library internal); nothing reads its members.
package document;

public class Element {
}
