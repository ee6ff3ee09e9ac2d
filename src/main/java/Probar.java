/*
 * Tests the translation by running it against an SQLite database through JDBC. Traducir reads,
 * verifies and translates both input files first. Each table's SQL is then executed and its
 * records inserted, and after that each query is executed and its rows printed. A failing table or
 * query is reported and the loop moves on; a failed connect or disconnect exits the process.
 * Counters report how many tables and queries ran without an SQLException.
 */
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.List;

import procesador.Consulta;
import procesador.Tabla;

public class Probar {

	public static void probar(String fileTablas, String fileConsultas, String fileSQLite, boolean mostrarArboles) throws FileNotFoundException {
		Traducir trad = new Traducir(fileTablas, fileConsultas);
		trad.traducir(mostrarArboles);
		List<Tabla> tablas = trad.getTablas();
		List<Consulta> consultas = trad.getConsultas();
		// Incremented only when lanzaTabla or lanzaConsulta returns normally; failed records are
		// caught inside lanzaTabla, so a table still counts when some of its inserts fail.
		int tablasEjec = 0;
		int consEjec = 0;
		
		// The driver class is loaded only when there is something to run; a load failure exits
		// with -1.
		if ((tablas.size() > 0) || (consultas.size() > 0)) {
			// Uso JDBC para conectarme a la base de datos
			try {
				Class.forName("org.sqlite.JDBC");
			} catch (ClassNotFoundException e) {
				System.err.println("Fallo al cargar la librería de SQLite.");
				System.exit(-1);
			}
		}
		
		//Conexión
		System.out.println("Conectándose a la base de datos...");
		Connection conn = null;
		try {
			conn = DriverManager.getConnection("jdbc:sqlite:"+fileSQLite);
		} catch (SQLException e) {
			System.err.println("\tError: Fallo al conectarse a la base de datos:"+fileSQLite+"\n"+e);
			System.exit(-1);
		}
		
		System.out.println("\tConectado a la base de datos.");
		
		//Tablas
		System.out.println("\nTABLAS: ");
		// Tables are created and filled before any query runs, so the queries can read the
		// inserted records.
		Iterator<Tabla> itTablas = tablas.iterator();
		while (itTablas.hasNext()) {
			try {
				lanzaTabla(itTablas.next(), conn);
				tablasEjec++;
			} catch (SQLException e) {
				e.printStackTrace();			
			}
		}
		
		//Consultas
		System.out.println("\n\nCONSULTAS:");
        Iterator<Consulta> itCons = consultas.iterator();
        while (itCons.hasNext()) {
        	try {
				lanzaConsulta(itCons.next(), conn);
				consEjec++;
			} catch (SQLException e) {
				System.out.println("Error fallo al ejecutar la consulta: "+e.getMessage());
			}
        }
        
		System.out.println("\n\nHan sido añadidas "+tablasEjec+ " tablas y "+consEjec+" consultas ejecutadas con éxito");
            
        //Desconexión
        try {
			conn.close();
		} catch (SQLException e) {
			System.err.println("\tError: Fallo al desconectarse a la base de datos:\n"+e);
			System.exit(-1);
		}
		
		System.out.println("\tConexión cerrada.");
		
	}
	
	/**
	 * Prints the query's name and SQL, then executes it as a query and prints its rows. The
	 * statement is closed in finally, and any SQLException propagates to probar, which prints the
	 * message and does not count the query.
	 */
	private static void lanzaConsulta(Consulta consulta, Connection conn) throws SQLException {
		System.out.println("\n"+consulta.getNombre());
		System.out.println(consulta.getSQL());
		Statement stat = conn.createStatement();
		try {
			ResultSet result = stat.executeQuery(consulta.getSQL());  
			imprimeResultados(result);
			
			result.close();
		} finally {
			stat.close();
		}
		System.out.println("\n");
	}
	
	/**
	 * Executes the table's own SQL first; if that throws, its records are skipped and the
	 * exception reaches probar. Each record insert then runs on the same statement inside its own
	 * try, so one failed insert prints FALLO with its cause, and the rest still run.
	 */
	private static void lanzaTabla(Tabla tabla, Connection conn) throws SQLException {
		System.out.println("\n\n");
		System.out.println("\t-------------------------------------");
		System.out.println("\t"+tabla.toString());
		System.out.println("\tSQL: "+tabla.generarSQL());
		System.out.println("\t-------------------------------------");
		Statement stat = conn.createStatement();
		try {
			stat.execute(tabla.generarSQL());
			// Añado los registros
			Iterator<String> regs = tabla.generarSQLRegistros().iterator();
			while (regs.hasNext()) {
				String reg = regs.next();
				System.out.print("\n\tAñadiendo registro: " + reg);
				try {
					stat.executeUpdate(reg);
					System.out.print(" --> OK");
				} catch (SQLException e) {
					System.out.print(" --> FALLO");
					System.out.print("\n\tCausa: "+ e.getMessage());
				}
			}
		} finally {
			stat.close();
		}
	}
	
	 /**
	  * Prints column names joined by ", ", then each row in the same form, using 1-based JDBC
	  * indexes. With 3 columns, the loop handles i=1 and i=2, writing "a, b, ", and exits with
	  * i=3, which adds "c" with no trailing comma.
	  */
	 private static void imprimeResultados(ResultSet result)
	 throws SQLException {
	  
		StringBuffer campos = new StringBuffer();
		ResultSetMetaData metadata = result.getMetaData();
	    int i;
		for (i = 1; i < metadata.getColumnCount(); i++) {
			campos.append(metadata.getColumnName(i)+", ");
		}
		campos.append(metadata.getColumnName(i));
		System.out.println("\n\t"+campos);
		System.out.println("\t-------------------------------------------------");
      
		while (result.next()) {
			System.out.print("\t");
			i=0;
			for (i = 1; i < metadata.getColumnCount(); i++) {
				System.out.print(result.getObject(i)+", ");
			}
			System.out.print(result.getObject(i));
			System.out.print("\n");
		}
	 }
}
