package procesador;

/**
 * Fallo encontrado al verificar un fichero, con la línea y la columna donde aparece.
 */
public class Error {
	private int line;
	private int col;
	private String descripcion;

	public Error(int line, int col, String descripcion) {
		this.line = line;
		this.col = col;
		this.descripcion = descripcion;
	}

	public int getLine() {
		return line;
	}

	public int getCol() {
		return col;
	}

	public String getDescripcion() {
		return descripcion;
	}
}
