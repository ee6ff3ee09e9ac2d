/*
 * Runs a fixed two-stage pipeline over two hard-coded example files. First, ProcTablas verifies
 * the table file, shows its tree and translates it into Tabla objects, whose SQL and record
 * statements are printed. Then ProcConsultas reads the query file against those tables and prints
 * each query's SQL. Each stage continues only when its verification returns an empty error list;
 * the errors themselves are never printed here. Parser exceptions print a stack trace, and main
 * still reaches the closing pause.
 */
import antlr.RecognitionException;
import antlr.TokenStreamException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import procesador.Consulta;
import procesador.Tabla;
import procesador.consultas.ProcConsultas;
import procesador.tablas.ProcTablas;

public class Main {

	public static void main(String[] args) {
		ProcTablas procT;
		ProcConsultas procC;
		List<Consulta> consultas;
		List<procesador.Error> errors;
		List<Tabla> tablas;
		
		String fileEj = "ejemplos/EjercicioWindrdbi.txt";
		String fileTa = "ejemplos/Tablas.rdb";
		
		System.out.println("******************************************************************");
		System.out.println("*                         TRABAJO PL1                            *");
		System.out.println("******************************************************************");
		
		System.out.println("Comenzando... "+ GregorianCalendar.getInstance().getTime()+"\n");
		
		System.out.println("Procesando tablas...");
		try {
			procT = new ProcTablas(fileTa);
			errors = procT.verifica();
			
			// The query stage is nested here because ProcConsultas needs the translated tables, so
			// any table error skips both stages silently.
			if (errors.size() == 0) {
				System.out.println("Tablas sin errores.");
				procT.muestraArbol().show();
				
				tablas = procT.traduce();
				System.out.println("Tablas procesadas");
				muestraTablas(tablas);

				System.out.println("Procesando consultas...");
				// Receives the list that traduce returned, so the table stage must finish before
				// queries can be checked or translated.
				procC = new ProcConsultas(fileEj, tablas);
				errors = procC.verifica();
				if (errors.size() == 0) {
					System.out.println("Consultas sin errores.");
					procC.muestraArbol().show();
					consultas = procC.traduce();
					System.out.println("Consultas procesadas.");
					muestraConsultas(consultas);
				}
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (RecognitionException e1) {
			e1.printStackTrace();
		} catch (TokenStreamException e1) {
			e1.printStackTrace();
		}

		// Pauses 100 ms before main returns; an interrupt only ends the pause early and is
		// ignored.
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
		}

	}

	/**
	 * Prints the prompt only when it is non-null and non-empty, then returns one line from
	 * standard input; an IOException yields "" instead of propagating. A fresh reader wraps
	 * System.in on every call.
	 */
	private static String leePorTeclado(String texto) {
		InputStreamReader isr = new InputStreamReader(System.in);
		BufferedReader br = new BufferedReader(isr);
		if ((texto != null) && (texto.length() > 0)) {
			System.out.println(texto);
		}
		try {
			return br.readLine();
		} catch (IOException e) {
			return "";
		}
	}
	
	/**
	 * For each table, prints its toString, the statement from generarSQL, then each record
	 * statement from generarSQLRegistros on its own indented line.
	 */
	private static void muestraTablas(List<Tabla> tablas) {
		Iterator<Tabla> it = tablas.iterator();
		System.out.println("Tablas:");
		while (it.hasNext()) {
			Tabla tabla = it.next();
			System.out.println("\t"+tabla);
			System.out.println("\t\tSQL: "+tabla.generarSQL());
			System.out.println("\tRegistros:");
			Iterator<String> regs = tabla.generarSQLRegistros().iterator();
			while (regs.hasNext()) {
				System.out.println("\t\t"+regs.next());
			}
		}
	}
	
	/**
	 * Prints each query's name followed by its translated SQL, one level deeper.
	 */
	private static void muestraConsultas(List<Consulta> consultas) {
		System.out.println("Consultas: ");
		Iterator<Consulta> it = consultas.iterator();
		while (it.hasNext()) {
			Consulta consulta = it.next();
			System.out.println("\t"+consulta.getNombre());
			System.out.println("\t\t"+consulta.getSQL());
		}
	}
}
