/*
 * Exercises the jobs that open windows, and each test is skipped when there is no display. The
 * first runs Main.main with System.out captured as UTF-8, checks the printed SQL, and collects the
 * titles of visible tree windows before disposing of every frame. The second builds ProcConsultas
 * on a one-line query, opens its tree window, finds the JTree inside it, and checks the tree's
 * text form.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JTree;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import antlr.collections.AST;
import antlr.debug.misc.ASTFrame;
import procesador.Tabla;
import procesador.consultas.ProcConsultas;

/**
 * The jobs that open windows. They need a display: CI runs them under xvfb-run.
 */
public class VentanasTest {

	@Before
	public void necesitaPantalla() {
		// With no display, assumeFalse marks the test as skipped rather than failed.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
	}

	@Test
	public void mainMuestraTablasConsultasYArboles() throws Exception {
		PrintStream original = System.out;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		// Autoflush ensures all output is in the buffer before it is decoded with the same
		// charset.
		System.setOut(new PrintStream(salida, true, "UTF-8"));
		try {
			Main.main(new String[0]);
		} finally {
			// Restored in finally, so a failing main does not leave System.out redirected for
			// later tests.
			System.setOut(original);
		}
		List<String> titulos = new LinkedList<String>();
		// getFrames also returns hidden frames. Every frame is disposed, so no window outlives the
		// test.
		for (Frame f : Frame.getFrames()) {
			if (f instanceof ASTFrame && f.isVisible()) {
				titulos.add(f.getTitle());
			}
			f.dispose();
		}
		String texto = salida.toString("UTF-8");
		assertTrue(texto, texto.contains("Tablas sin errores.\n"));
		assertTrue(texto, texto.contains("\t\tSQL: CREATE TABLE empleados (id NUMBER, nombre TEXT, sueldo NUMBER, dpto NUMBER, PRIMARY KEY (id))\n"));
		assertTrue(texto, texto.contains("\t\tINSERT INTO departamentos VALUES (10.0, 'Ventas', 'Madrid')\n"));
		assertTrue(texto, texto.contains("Consultas sin errores.\n"));
		assertTrue(texto, texto.contains("\ten_madrid\n\t\tSELECT * FROM (departamentos) WHERE ciudad='Madrid'\n"));
		// Each tree window is titled with the path of the file it shows.
		assertTrue(titulos.toString(), titulos.contains("ejemplos/Tablas.rdb"));
		assertTrue(titulos.toString(), titulos.contains("ejemplos/EjercicioWindrdbi.txt"));
	}

	@Test
	public void ventanaConElArbolDeLasConsultas() throws Exception {
		// The table list is empty, yet r is accepted, because an unknown relation name is passed
		// through unchanged.
		ProcConsultas proc = new ProcConsultas(new ByteArrayInputStream(
				"q := select a > 1 (r);".getBytes(StandardCharsets.UTF_8)), "consultas", new LinkedList<Tabla>());
		assertTrue(proc.verifica().isEmpty());
		ASTFrame ventana = proc.muestraArbol();
		try {
			AST raiz = (AST) arbol(ventana).getModel().getRoot();
			// toStringTree writes each subtree as " ( root children )", with a leading space per
			// node.
			assertEquals(" ( CONSULTAS ( := q ( select ( > a 1 ) r ) ) )", raiz.toStringTree());
		} finally {
			ventana.dispose();
		}
	}

	/**
	 * Depth-first search of the component tree that returns the first JTree found, or null if
	 * there is none.
	 */
	private static JTree arbol(Component c) {
		if (c instanceof JTree) {
			return (JTree) c;
		}
		if (c instanceof Container) {
			for (Component hijo : ((Container) c).getComponents()) {
				JTree t = arbol(hijo);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
