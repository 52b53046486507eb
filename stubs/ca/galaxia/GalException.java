// Stand-in for the workflow engine: its error.
package ca.galaxia;

public class GalException extends Exception {
	public GalException(String message) {
		super(message);
	}
}
