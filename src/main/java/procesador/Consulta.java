package procesador;

import java.util.LinkedList;
import java.util.List;

/**
 * Consulta traducida: su nombre, los campos de su resultado y su SQL.
 */
public class Consulta implements Cloneable {
	private String nombre;
	private List<Campo> campos = new LinkedList<Campo>();
	private String SQL;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public List<Campo> getCampos() {
		return campos;
	}

	public String getSQL() {
		return SQL;
	}

	public void setSQL(String SQL) {
		this.SQL = SQL;
	}

	/**
	 * La copia tiene su propia lista de campos, así que retainAll sobre ella no cambia el
	 * original.
	 */
	@Override
	public Object clone() {
		Consulta copia = new Consulta();
		copia.nombre = nombre;
		copia.campos.addAll(campos);
		copia.SQL = SQL;
		return copia;
	}
}
