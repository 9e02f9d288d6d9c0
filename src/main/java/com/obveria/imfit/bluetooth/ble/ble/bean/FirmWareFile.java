/*
 * Reads an Intel HEX text file and turns each extended-address segment into a Partition holding
 * its data bytes as a hex string. The constructor does all the work; getCode then reports the
 * outcome, getList the partitions and getLength their total bytes.
 */
package com.obveria.imfit.bluetooth.ble.ble.bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class FirmWareFile {


    private ArrayList<Partition> list;
    /**
     * 200 after parsing, 100 if the file is missing, 101 on any other read error; a malformed line
     * throws out of the constructor instead.
     */
    private int code;

    public FirmWareFile(String filePath) {
        list = new ArrayList<>();
        analyzeFile(filePath);
    }

    private void analyzeFile(String filePath) {
        StringBuffer buf = new StringBuffer();
        File file = new File(filePath);
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String ret;
            String add="";
            boolean one=false;

            while ((ret = br.readLine())!=null){
                ret=ret.trim();
                // Record layout: byte count at characters 1-2, load offset at 3-6, record type at
                // 7-8, data from 9.
                int partition_length = Integer.parseInt(ret.substring(1, 3), 16);
                // An extended-address record closes the open segment and starts a new base from
                // its four data characters.
                if(ret.substring(7, 9).equals("04"))
                {

                    if(buf.length()>0){
                        list.add(new Partition(add, buf.toString()));
                    }

                    add=ret.substring(9, 13);
                    one=false;
                    buf = new StringBuffer("");
                }
                else if(ret.substring(7, 9).equals("05"))
                {
                    // End and start-address records flush the open segment and stop reading; data
                    // after the last 04 record is stored only through one of these.
                    list.add(new Partition(add, buf.toString()));
                    break;
                }
                else if(ret.substring(7, 9).equals("01"))
                {
                    list.add(new Partition(add, buf.toString()));
                    break;
                }
                else{
                    // Only a segment's first data record adds its offset: base 0800 with offset
                    // 0000 gives address 08000000.
                    if(!one){
                        add = add + ret.substring(3, 7);
                        one=true;
                    }
                    buf.append(ret.substring(9, partition_length * 2 + 9));

                }
            }
            code = 200;
        } catch (FileNotFoundException e) {
            code = 100;
        } catch (IOException e) {
            code = 101;
        }
    }



    public int getCode() {
        return code;
    }

    public ArrayList<Partition> getList() {
        return list;
    }

    public long getLength() {
        long length = 0;
        for (Partition p : list) {
            length += p.getPartitionLength();
        }
        return length;
    }
}
