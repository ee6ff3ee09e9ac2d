package procesador;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Tabla del fichero de tablas, con sus campos, sus claves y sus registros, y el SQL que la crea y
 * la rellena.
 */
public class Tabla {
	private String nombre;
	private List<Campo> campos = new LinkedList<Campo>();
	private List<List<Object>> registros = new LinkedList<List<Object>>();

	public Tabla(String nombre) {
		this.nombre = nombre;
	}

	public String getNombre() {
		return nombre;
	}

	public List<Campo> getCampos() {
		return campos;
	}

	public void addCampo(Campo campo) {
		campos.add(campo);
	}

	// Marca como clave el campo con ese nombre.
	public void addPrimaryKey(String nombre) {
		Iterator<Campo> it = campos.iterator();
		while (it.hasNext()) {
			Campo campo = it.next();
			if (campo.getNombre().equals(nombre)) {
				campo.setClave(true);
			}
		}
	}

	public void addRegistro(List<Object> registro) {
		registros.add(registro);
	}

	/**
	 * Por ejemplo "CREATE TABLE t (id NUMBER, nombre TEXT, PRIMARY KEY (id))".
	 */
	public String generarSQL() {
		StringBuffer columnas = new StringBuffer();
		StringBuffer claves = new StringBuffer();
		Iterator<Campo> it = campos.iterator();
		while (it.hasNext()) {
			Campo campo = it.next();
			columnas.append(", " + campo.getNombre() + " " + campo.getTipo());
			if (campo.isClave()) {
				claves.append(", " + campo.getNombre());
			}
		}
		String sql = "CREATE TABLE " + nombre + " (" + columnas.substring(2);
		if (claves.length() > 0) {
			sql = sql + ", PRIMARY KEY (" + claves.substring(2) + ")";
		}
		return sql + ")";
	}

	/**
	 * Un INSERT por registro. Las cadenas van entre comillas, con las comillas interiores
	 * dobladas: O'Neil da 'O''Neil'.
	 */
	public List<String> generarSQLRegistros() {
		List<String> res = new LinkedList<String>();
		Iterator<List<Object>> it = registros.iterator();
		while (it.hasNext()) {
			StringBuffer valores = new StringBuffer();
			Iterator<Object> itValores = it.next().iterator();
			while (itValores.hasNext()) {
				Object valor = itValores.next();
				if (valor instanceof String) {
					valor = "'" + ((String) valor).replace("'", "''") + "'";
				}
				valores.append(", " + valor);
			}
			res.add("INSERT INTO " + nombre + " VALUES (" + valores.substring(2) + ")");
		}
		return res;
	}

	/**
	 * Por ejemplo "t(id NUMBER clave, nombre TEXT) 3 registros".
	 */
	@Override
	public String toString() {
		StringBuffer res = new StringBuffer(nombre + "(");
		Iterator<Campo> it = campos.iterator();
		while (it.hasNext()) {
			Campo campo = it.next();
			res.append(campo.getNombre() + " " + campo.getTipo() + (campo.isClave() ? " clave" : ""));
			if (it.hasNext()) {
				res.append(", ");
			}
		}
		return res + ") " + registros.size() + " registros";
	}
}
