package procesador;

/**
 * Campo de una tabla o consulta. Dos campos son iguales si tienen el mismo nombre.
 */
public class Campo {
	private String nombre;
	private String tipo;
	private boolean clave;

	public Campo(String nombre) {
		this(nombre, null);
	}

	public Campo(String nombre, String tipo) {
		this.nombre = nombre;
		this.tipo = tipo;
	}

	public String getNombre() {
		return nombre;
	}

	public String getTipo() {
		return tipo;
	}

	public boolean isClave() {
		return clave;
	}

	public void setClave(boolean clave) {
		this.clave = clave;
	}

	@Override
	public boolean equals(Object o) {
		return (o instanceof Campo) && nombre.equals(((Campo) o).nombre);
	}

	@Override
	public int hashCode() {
		return nombre.hashCode();
	}
}
